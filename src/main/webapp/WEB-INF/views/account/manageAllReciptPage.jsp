<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="voucher" value="ReceiptEntry" /><c:set var="voucherTitle" value="Receipts" />
<%@ include file="_voucherList.jsp" %>
