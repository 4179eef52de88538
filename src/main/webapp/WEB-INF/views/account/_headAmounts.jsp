<table border="1">
	<tr><th colspan="2">${headSideTitle}</th></tr>
	<c:forEach var="row" items="${headSideList}">
	<tr><td><a href="#" onclick="return postTo('/account/legderBalanceSheetGroupSummary.htm', {accountLedgerHeadId: ${row.accountLedgerHeadId}});"><c:out value="${row.title}" /></a></td>
		<td align="right"><fmt:formatNumber value="${row.amount}" pattern="0.00" /></td></tr>
	</c:forEach>
	<c:if test="${headSideTitle == 'Liabilities'}">
	<tr><td><a href="#" onclick="return postTo('/account/legderBalanceSheetHeadChildGroups.htm', {accountDimentionTypeId: 1});">Income and expenditure</a></td>
		<td align="right"><fmt:formatNumber value="${profitLossAmount}" pattern="0.00" /></td></tr>
	</c:if>
	<tr><th>Total</th><th align="right"><fmt:formatNumber value="${headSideTotal}" pattern="0.00" /></th></tr>
</table>
