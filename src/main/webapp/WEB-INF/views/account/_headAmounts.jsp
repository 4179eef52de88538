<table border="1">
	<tr><th colspan="2">${headSideTitle}</th></tr>
	<c:set var="headSideTotal" value="${0}" />
	<c:forEach var="row" items="${headSideList}">
	<tr><td><a href="#" onclick="return postTo('/account/legderBalanceSheetGroupSummary.htm', {accountLedgerHeadId: ${row.accountLedgerHeadId}});"><c:out value="${row.title}" /></a></td>
		<td align="right"><fmt:formatNumber value="${row.amount}" pattern="0.00" /></td></tr>
	<c:set var="headSideTotal" value="${headSideTotal + row.amount}" />
	</c:forEach>
	<tr><th>Total</th><th align="right"><fmt:formatNumber value="${headSideTotal}" pattern="0.00" /></th></tr>
</table>
